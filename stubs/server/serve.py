#!/usr/bin/env python3
"""Stand-in for the app's resource server: serves files/ on 127.0.0.1 at the port given as argument.

In .json files the placeholder {server} is replaced by this server's base URL (http://127.0.0.1:PORT), so
the addresses inside the lists point back here. The app reaches it through the vidcutcap.server setting.
Usage: python3 serve.py PORT
"""
import functools
import http.server
import os
import sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "files")


class Handler(http.server.SimpleHTTPRequestHandler):
    def do_GET(self):
        path = self.translate_path(self.path)
        if not path.endswith(".json") or not os.path.isfile(path):
            return super().do_GET()
        base = "http://127.0.0.1:%d" % self.server.server_address[1]
        with open(path, encoding="utf-8") as f:
            body = f.read().replace("{server}", base).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1])
    server = http.server.ThreadingHTTPServer(("127.0.0.1", port), functools.partial(Handler, directory=ROOT))
    print("resource server on http://127.0.0.1:%d" % port, flush=True)
    server.serve_forever()
